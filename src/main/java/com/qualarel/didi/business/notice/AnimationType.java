package com.qualarel.didi.business.notice;

/**
 * The dialog animations by name: each call gives a new effect, since an effect's animator set
 * keeps the animations added to it.
 */
public enum AnimationType {
	Fall(ZoomInAnimation.class), FallOut(ZoomOutAnimation.class);

	private final Class<? extends AnimationEffect> effectClass;

	AnimationType(Class<? extends AnimationEffect> effectClass) {
		this.effectClass = effectClass;
	}

	public AnimationEffect getAnimation() {
		try {
			return effectClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
