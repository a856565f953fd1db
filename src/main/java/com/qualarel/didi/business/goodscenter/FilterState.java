package com.qualarel.didi.business.goodscenter;

public class FilterState {
}
