package com.qualarel.didi.business.host;

import android.os.Environment;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric as the app's host. android-all holds a few classes of the old org.apache.http
 * that do not fit the HttpClient the app ships with, so that package comes from the class path.
 * The backend stand-in (package server) is one program for the whole test JVM, whatever sandbox
 * a test runs in, so it is not loaded into the sandboxes either. As on a phone, the external
 * storage is mounted before the application starts.
 */
public class HostRunner extends RobolectricTestRunner {

	public HostRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http").doNotAcquirePackage("server.").build();
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		sandbox.bootstrappedClass(ShadowEnvironment.class).getMethod("setExternalStorageState", String.class)
				.invoke(null, Environment.MEDIA_MOUNTED);
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}

	/**
	 * The app installs its crash handler for the whole JVM; it ends with the test's application, so
	 * a thread a test left behind cannot end the JVM of the tests after it.
	 */
	@Override
	protected void finallyAfterTest(FrameworkMethod method) {
		super.finallyAfterTest(method);
		Thread.setDefaultUncaughtExceptionHandler(null);
	}
}
