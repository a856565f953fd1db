package com.qualarel.didi.business.tabhome;

public class TabItem {
}
