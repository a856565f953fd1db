package com.qualarel.didi.business.shop;

class ShopAccountRefreshRunnable implements Runnable {
        final ShopAccountRequestCallback owner;

        ShopAccountRefreshRunnable(ShopAccountRequestCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Runs refreshList on the object held in the callback's owner field.
            owner.owner.refreshList();
        }
    }
