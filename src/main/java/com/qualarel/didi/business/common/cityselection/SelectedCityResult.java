package com.qualarel.didi.business.common.cityselection;

public class SelectedCityResult {
}
