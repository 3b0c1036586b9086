package b.k.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX Fragment (short name g), built on the platform android.app.Fragment:
 * a(Bundle) is onCreate, a(LayoutInflater, ViewGroup, Bundle) is onCreateView, K is its view and t
 * its manager.
 */
public class g extends Fragment {
    public boolean E;
    public boolean I;
    public View K;
    public m t;

    public Activity f() {
        return getActivity();
    }

    public Context i() {
        return getContext();
    }

    public Resources p() {
        return getResources();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void d(Bundle arguments) {
        setArguments(arguments);
    }

    public void a(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t = new m(getFragmentManager());
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        K = a(inflater, container, savedInstanceState);
        return K;
    }
}
