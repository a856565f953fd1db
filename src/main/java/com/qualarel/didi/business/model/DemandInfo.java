package com.qualarel.didi.business.model;

import java.io.Serializable;

/**
 * The demand a chat was opened from, handed over in the "didiInfor" extra.
 */
public class DemandInfo implements Serializable {
}
