/*
 * Checks by reflection that the constant tables of resource ids agree with the generated R
 * classes. For each static int field of each listed table, the id's type byte chooses the R inner
 * class to search. The field is then matched by name or, when R has no such name, by searching
 * that class for the same value. Mismatches are collected so that a single failure lists them all.
 * A second test compares each field of the styleable table with the R.styleable field of the same
 * name.
 */
package com.lalafo;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The id tables hold resource ids as numbers: each must be the id that R gives the same name. */
public class ResourceIdTablesTest {

    /**
     * Each name is loaded with Class.forName, so a name missing from the classpath fails the test
     * with ClassNotFoundException.
     */
    private static final String[] TABLES = {
        "app.resources4.StringResources", "app.resources2.DrawableIds", "app.layouts.LayoutIds", "app.layouts.DrawableIds",
        "app.layouts.IntegerIds", "app.layouts.MenuIds", "app.resources.ids.ColorRes", "app.resources.ids.DrawableRes",
        "app.resources.attrs.AttrIds", "resources.ids.DrawableResourceIds", "resources.ids.FontResourceIds",
        "resources.ids.RawResourceIds", "drawables.DrawableIds", "resources.DividerRenderer", "analytics.events.Ids",
        "analytics.events.Layouts", "analytics.events.Strings", "analytics.events.Styles", "analytics.events.AttrIds",
        "analytics.events.DimenIds", "analytics.events.ColorIds", "analytics.events.FlagIds", "analytics.events.Integers",
        "analytics.events.Menus", "analytics.events.Mipmaps", "app.ui.resources.ActionResIds", "app.ui.recycler.RecyclerViewAttrs",
        "app.ui.recycler.RecyclerViewDimens", "classifieds.yalla.shared.AppStyleIds", "app.resources2.ResourceIds",
        "app.resources3.ResourceIds"};
    /**
     * The array is indexed by an id's type byte, bits 16 to 23; a null slot has no R class named
     * for it.
     */
    private static final String[] TYPES = {null, null, null, null, "attr", "bool", "color", "dimen", "drawable", "font", "id",
        "integer", null, "layout", null, "menu", "mipmap", null, "raw", "string", "style"};

    @Test
    public void tableIdsAreTheIdsOfR() throws Exception {
        List<String> wrong = new ArrayList<>();
        for (String table : TABLES) {
            for (Field f : Class.forName(table).getDeclaredFields()) {
                // Only static int constants are checked, which also keeps getInt(null) below
                // valid.
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                int id = f.getInt(null);
                // For example, id 0x7f130005 has type byte 0x13, which is 19, and TYPES[19] is
                // "string", so R$string is searched; a byte above 20 throws out of bounds.
                String type = TYPES[(id >> 16) & 0xff];
                Integer actual = null;
                try {
                    // The name lookup comes first: R$<type> must have a field of the same name
                    // holding the same int.
                    actual = Class.forName("com.lalafo.R$" + type).getField(f.getName()).getInt(null);
                } catch (NoSuchFieldException e) {
                    // a table name that is no resource name holds an R id read from R itself
                    for (Field r : Class.forName("com.lalafo.R$" + type).getFields()) {
                        // Any R field with an equal value counts; if none matches, actual stays
                        // null.
                        if (r.getInt(null) == id) actual = id;
                    }
                }
                // actual is an Integer, so it is unboxed before being compared with the int id.
                if (actual == null || actual != id) {
                    // The entry reads table.field=0x<id> R=<found value or null>.
                    wrong.add(table + "." + f.getName() + "=0x" + Integer.toHexString(id) + " R=" + actual);
                }
            }
        }
        // The message lists every wrong entry, so a single run shows them all.
        assertEquals(wrong.toString(), 0, wrong.size());
    }

    @Test
    public void styleableTablesMatchR() throws Exception {
        Class<?> table = Class.forName("analytics.events.Styleables");
        for (Field f : table.getDeclaredFields()) {
            // The fields are static, so get(null) reads them; getField throws if R.styleable lacks
            // the name.
            Object expected = f.get(null);
            Object actual = R.styleable.class.getField(f.getName()).get(null);
            if (expected instanceof int[]) {
                // Arrays are compared by their string form, so equal contents pass even though
                // they are different array objects.
                assertEquals(f.getName(), Arrays.toString((int[]) expected), Arrays.toString((int[]) actual));
            } else {
                assertEquals(f.getName(), expected, actual);
            }
        }
    }
}
