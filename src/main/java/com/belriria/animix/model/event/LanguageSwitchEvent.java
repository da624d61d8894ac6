package com.belriria.animix.model.event;

import java.io.Serializable;

/**
 * 语言切换
 */
public class LanguageSwitchEvent implements Serializable {
}
