/*
 * Holds static helpers for the app's preferences, view lookups and clicks, view centres and
 * bundles; none of them keeps state of its own.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;

import common.KeyValuePair;

import ixvelio.app.magiccut.MagicCutApplication;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The app's view, preference and bundle helpers. */
public final class e_2 {
    private e_2() {
    }

    /** The app's preferences. */
    public static SharedPreferences q() {
        MagicCutApplication app = MagicCutApplication.Companion.getInstance();
        // The file is named after the package plus "_preferences", the name the default shared
        // preferences use, so both reach the same values.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean r(String key, boolean defaultValue, SharedPreferences preferences) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static String y(SharedPreferences preferences, String key) {
        return preferences.getString(key, null);
    }

    public static void V(SharedPreferences preferences, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting a failure.
        preferences.edit().putString(key, value).apply();
    }

    /** The first view with this id below one of root's children, or null. */
    public static View m(int id, View root) {
        // Root itself is never matched, only its children and their descendants; a root that is
        // not a group has no children and yields null.
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    public static void Z(View view, Function1<? super View, Unit> onClick) {
        view.setOnClickListener(onClick::invoke);
    }

    /** The view's centre in its parent's coordinates, with its translation. */
    public static PointF s(View view) {
        // getX and getY include translation; for example x 100 and width 50 give a centre x of
        // 125.
        return new PointF(view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f);
    }

    public static Bundle d(KeyValuePair... pairs) {
        Pair<?, ?>[] bundlePairs = new Pair<?, ?>[pairs.length];
        // Each KeyValuePair becomes a Kotlin Pair for bundleOf, which throws on a value type a
        // Bundle cannot hold; a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i++) bundlePairs[i] = new Pair<>(pairs[i].key, pairs[i].value);
        return BundleKt.bundleOf((Pair<String, ?>[]) bundlePairs);
    }
}
