/*
 * Takes the loader's delete outcome and moves it to the UI thread. Success finishes the screen
 * with the demand id, and failure shows a fixed toast. The strings the loader passes in are not
 * used.
 */
package com.qualarel.didi.business.order;

class DeleteDemandCallback implements OrderDataLoader.ListCallback {

  DeleteDemandCallback(DeleteDemandClickListener parent) {
    this.parent = parent;
  }

  final DeleteDemandClickListener parent;

  @Override
  public void onResult(String info, String demandStatus) {
    parent.activity.runOnUiThread(new DeleteDemandSuccessRunnable(this));
  }

  @Override
  public void onError(String errorMsg) {
    parent.activity.runOnUiThread(new DeleteDemandErrorRunnable(this));
  }

}
