/*
 * Checks that every generated binding class found beside this test inflates its layout under the
 * app theme. Each *Binding class is loaded by its file name, and its static inflate is called
 * through reflection, first the one-argument form and then the three-argument one; getRoot must be
 * non-null. Failures are gathered, so one run names every broken layout.
 */
package com.xq.qyad.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;


import com.rslkj.ssld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class inflates its layout: bind() throws when a view it binds is missing or of another type. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        File dir = new File(LayoutsTest.class.getResource("/com/xq/qyad/databinding").toURI());
        // When ActivityMain2Binding.class is not in that folder, the build output under
        // target/classes is listed instead, relative to the working directory.
        if (!new File(dir, "ActivityMain2Binding.class").exists()) {
            dir = new File("target/classes/com/xq/qyad/databinding");
        }
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.xq.qyad.databinding." + name.replace(".class", ""));
            Object binding;
            try {
                try {
                    binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException e) {
                    Method inflate;
                    try {
                        // Without a one-argument inflate, the three-argument form is used with a
                        // null parent and no attach.
                        inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    } catch (NoSuchMethodException included) {
                        continue; // an <include>d piece: bound through the layouts that include it
                    }
                    binding = inflate.invoke(null, inflater, null, false);
                }
                assertNotNull(type.getMethod("getRoot").invoke(binding));
                bound++;
            } catch (Exception e) {
                // Reflection wraps the binding's own exception, so its cause is reported when
                // there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // This is asserted after the failures so that broken layouts are named first; the count
        // must follow any binding that is added or removed among those that inflate.
        assertEquals(43, bound);
    }
}
