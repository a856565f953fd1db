package com.qualarel.didi.business.order;

/**
 * Common base of the order list beans. It holds no state, so a serialized subclass carries only
 * its own fields; its no-argument constructor runs when one is read back.
 */
public class BaseOrderBean extends OrderStub {
}
