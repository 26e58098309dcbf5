package com.dradadex.xk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens: inflates the screen's binding (the type argument), shows it and hands on to
 * {@link #initActivity(Bundle)}.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public AppCompatActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = inflateBinding(getClass(), BaseActivity.class, getLayoutInflater(), null);
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);

    public VB getBinding() {
        return binding;
    }

    /** Inflates the binding class that {@code cls} gives {@code base} as its type argument. */
    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflateBinding(Class<?> cls, Class<?> base, LayoutInflater inflater, ViewGroup parent) {
        while (cls.getSuperclass() != base) cls = cls.getSuperclass();
        Type arg = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        return (VB) inflate((Class<?>) arg, inflater, parent);
    }

    /** Inflates a binding class through its generated {@code inflate(LayoutInflater, ViewGroup, boolean)}. */
    static ViewBinding inflate(Class<?> bindingClass, LayoutInflater inflater, ViewGroup parent) {
        try {
            return (ViewBinding) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
