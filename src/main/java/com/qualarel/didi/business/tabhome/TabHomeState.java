/*
 * Empty serializable value passed with each tab event through TabEventDispatcher.
 */
package com.qualarel.didi.business.tabhome;

import java.io.Serializable;

public class TabHomeState implements Serializable{
}
