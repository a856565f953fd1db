package com.qualarel.didi.business.order;

class AcceptDemandCallback implements OrderDataLoader.ListCallback {

  AcceptDemandCallback(AcceptDemandClickListener parent) {
    this.parent = parent;
  }

  final AcceptDemandClickListener parent;

  @Override
  public void onResult(String info, String demandStatus) {
    // info and demandStatus are ignored. Both outcomes switch to the UI thread before touching
    // views.
    parent.activity.runOnUiThread(new AcceptDemandSuccessRunnable(this));
  }

  @Override
  public void onError(String errorMsg) {
    parent.activity.runOnUiThread(new AcceptDemandErrorRunnable(this,
        errorMsg));
  }
}
