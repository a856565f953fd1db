package com.qualarel.didi.business.work;
public class WorkTabAccess {
	public static com.qualarel.didi.business.host.AppRun open(String m) throws Exception { return WorkTab.open(m); }
	public static void tapItem(android.widget.AdapterView<?> l, int p) { WorkTab.tapItem(l, p); }
}
