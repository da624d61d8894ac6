/*
 * Empty base for the SDK's fragments that adds nothing to android.app.Fragment.
 */
package com.quaroria.sdk;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
