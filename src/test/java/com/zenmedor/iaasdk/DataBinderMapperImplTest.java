/*
 * Checks what DataBinderMapperImpl returns when none of its layouts are known. Layout ids come
 * back as zero, id 0 is named _all, the base adapters mapper is the first dependency and binders
 * are null. The second test marks layout id 7 in requiresTag. It expects an exception for an
 * untagged view or view array, and null once the view carries a layout tag.
 */
package com.zenmedor.iaasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void mapperAnswersForNoLayoutAndHandsOnToBaseAdapters() {
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertTrue(mapper.collectDependencies().get(0)
                instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        assertNull(mapper.getDataBinder(null, new View[0], 1));
    }

    @Test
    public void taggedLayoutNeedsATag() {
        View view = new View(RuntimeEnvironment.getApplication());
        // requiresTag is static and shared, so the entry is deleted in finally to keep other tests
        // unaffected.
        DataBinderMapperImpl.requiresTag.put(7, 1);
        try {
            assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, 7));
            assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View[] {view}, 7));
            view.setTag("layout/tagged_0");
            assertNull(mapper.getDataBinder(null, view, 7));
        } finally {
            DataBinderMapperImpl.requiresTag.delete(7);
        }
    }
}
