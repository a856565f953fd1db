package com.qualarel.didi.business.promote;

public class ProjectBean {
}
