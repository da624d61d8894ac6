package listener;

/**
 * A prompt tag was checked or unchecked.
 */
public interface SparePopPositionListener {

    void onCheckChanged(String prompt, boolean isChecked);
}
