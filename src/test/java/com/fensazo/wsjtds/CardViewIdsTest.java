/*
 * Uses reflection to check each int constant in the nested classes of androidx.cardview.R, except
 * styleable, against the id the packaged resources resolve for the same type and name in the app
 * package.
 */
package com.fensazo.wsjtds;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-kept androidx.cardview.R must name the ids that the packaged resources really have. */
@RunWith(RobolectricTestRunner.class)
public class CardViewIdsTest {

    @Test
    public void handKeptIdsMatchThePackagedOnes() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : androidx.cardview.R.class.getDeclaredClasses()) {
            String kind = type.getSimpleName();
            if (kind.equals("styleable")) {
                continue;
            }
            for (Field f : type.getDeclaredFields()) {
                // Style fields replace the dots of resource names with underscores, so a field
                // named A_B is looked up as style A.B.
                String name = kind.equals("style") ? f.getName().replace('_', '.') : f.getName();
                int id = res.getIdentifier(name, kind, "com.fensazo.wsjtds");
                assertEquals(kind + "/" + name, f.getInt(null), id);
            }
        }
    }
}
