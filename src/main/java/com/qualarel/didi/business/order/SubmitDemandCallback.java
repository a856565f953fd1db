package com.qualarel.didi.business.order;

class SubmitDemandCallback implements OrderDataLoader.ListCallback {

  SubmitDemandCallback(SubmitDemandClickListener parent) {
    this.parent = parent;
  }

  final SubmitDemandClickListener parent;

  @Override
  public void onResult(String info, String demandStatus) {
    // Both outcomes switch to the UI thread. info and demandStatus are not used.
    parent.activity.runOnUiThread(new SubmitDemandSuccessRunnable(this));
  }

  @Override
  public void onError(String errorMsg) {
    parent.activity.runOnUiThread(new SubmitDemandErrorRunnable(this,
        errorMsg));
  }

}
