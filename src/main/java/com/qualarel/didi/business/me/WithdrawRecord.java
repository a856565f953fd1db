package com.qualarel.didi.business.me;

public class WithdrawRecord {
}
