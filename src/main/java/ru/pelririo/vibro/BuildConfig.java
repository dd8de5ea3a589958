package ru.pelririo.vibro;

public final class BuildConfig {

	public static final boolean DEBUG = true;

}
