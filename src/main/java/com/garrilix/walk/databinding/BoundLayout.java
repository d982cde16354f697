/*
 * Gives hand-written bindings the plumbing of the library's ViewDataBinding without any observable
 * tracking. It also supplies a reflective mapper that turns a layout tag or layout id into one of
 * those binding classes. A subclass calls the protected constructor with its inflated root, looks
 * up its views itself and wires clicks through onClick. The overridden hooks all report that
 * nothing is pending or accepted.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written without the data-binding compiler: each finds its views by id, and
 * the setter of a click-handler variable wires the clicks that the layout would bind.
 */
public abstract class BoundLayout extends ViewDataBinding {
    protected BoundLayout(DataBindingComponent component, View root) {
        // Zero local fields means no observable is tracked, which is why onFieldChange can always
        // return false. setRootTag then stores this binding on the root view.
        super(component, root, 0);
        setRootTag(root);
    }

    /**
     * Each call replaces any listener already on the view, so calling a handler setter twice
     * leaves only the newest handler wired.
     */
    protected static void onClick(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * A module's binder mapper: binding layout NAME has the root tag "layout/NAME_0" and the binding
     * class PACKAGE.CamelNameBindingImpl or PACKAGE.CamelNameBinding with a (DataBindingComponent, View)
     * constructor.
     */
    public static class Mapper extends DataBinderMapper {
        private final Class<?> layouts;
        private final String bindingPackage;
        private final String[] names;

        protected Mapper(Class<?> layouts, String bindingPackage, String... names) {
            this.layouts = layouts;
            this.bindingPackage = bindingPackage;
            this.names = names;
        }

        /**
         * Reads, by reflection, the static field named after the layout; a name with no such field
         * yields 0.
         */
        private int layoutId(String name) {
            try {
                return layouts.getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            for (String name : names) {
                if (layoutId(name) != layoutId) continue;
                // Example: the name dialog_withdraw_fail splits into dialog, withdraw and fail and
                // builds PACKAGE.DialogWithdrawFailBinding. The Impl suffix is tried first, then
                // the plain class.
                StringBuilder cls = new StringBuilder(bindingPackage).append('.');
                for (String part : name.split("_")) {
                    cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
                cls.append("Binding");
                Class<?> binding;
                try {
                    binding = Class.forName(cls + "Impl");
                } catch (ClassNotFoundException e) {
                    binding = null;
                }
                try {
                    if (binding == null) binding = Class.forName(cls.toString());
                    return (ViewDataBinding) binding.getConstructor(DataBindingComponent.class, View.class)
                            .newInstance(component, view);
                } catch (ReflectiveOperationException e) {
                    // Reached when neither class exists, when the class lacks the
                    // (DataBindingComponent, View) constructor, or when that constructor throws.
                    // The built class name becomes the message.
                    throw new IllegalStateException(cls.toString(), e);
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            for (String name : names) {
                if (("layout/" + name + "_0").equals(tag)) return layoutId(name);
            }
            return 0;
        }

        @Override
        public String convertBrIdToString(int localId) {
            return null;
        }
    }
}
