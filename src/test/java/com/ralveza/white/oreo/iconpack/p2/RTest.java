/*
 * Checks the constants in R through reflection: fixed values for a few names, then rules that
 * every nested class except styleable must keep, and finally that styleable indices select their
 * attr ids. Each test walks R's declared classes on its own and shares no state.
 */
package com.ralveza.white.oreo.iconpack.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;

public class RTest {

    @Test
    public void callerReadsIdsByTypeAndName() {
        assertEquals(0x7f080196, R.drawable.adaway);
        assertEquals(2131241537, R.drawable.zyxel_drive);
        assertEquals(0x7f0a03ea, R.id.style_1_4);
        assertEquals(2131952995, R.string.yes_button);
    }

    @Test
    public void idsCarryThePackageAndOneTypeByteEachAndNeverRepeat() throws IllegalAccessException {
        // Records which class first claimed each type byte, so a second class landing on the same
        // byte fails the put check below.
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                assertEquals(where, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's type byte: for 0x7f0a03ea, shifting right
                    // by 16 and masking gives 0x0a, and every later field in that class must match
                    // it.
                    typeByte = (id >> 16) & 0xff;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertEquals(where + " shares its type byte with " + other, null, other);
                }
                assertEquals(where, (int) typeByte, (id >> 16) & 0xff);
                // The seen set spans all classes, so ids must be unique across types, not just
                // within one.
                assertTrue(where + " repeats an id", seen.add(id));
            }
        }
        // A class with no fields registers no byte, so this counts only the classes that hold at
        // least one id.
        assertEquals(16, typeOwners.size());
    }

    @Test
    public void idsRiseWithTheirNamesInEachType() throws IllegalAccessException {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            // The TreeMap orders names by id; a repeated id would overwrite an entry, which the
            // uniqueness test catches separately.
            TreeMap<Integer, String> namesById = new TreeMap<>();
            for (Field field : type.getDeclaredFields()) {
                namesById.put(field.getInt(null), field.getName());
            }
            String previous = null;
            for (String name : namesById.values()) {
                // compareTo is case-sensitive, so uppercase names must get lower ids than
                // lowercase ones.
                assertTrue(type.getSimpleName() + "." + previous + " has an id below " + name,
                        previous == null || previous.compareTo(name) < 0);
                previous = name;
            }
        }
    }

    @Test
    public void styleableIndicesPointAtTheirAttrs() {
        // The index constant must pick, from the styleable array, the same id as the matching attr
        // field.
        assertEquals(R.attr.heightRatio, R.styleable.HeaderView[R.styleable.HeaderView_heightRatio]);
        assertEquals(R.attr.widthRatio, R.styleable.HeaderView[R.styleable.HeaderView_widthRatio]);
    }
}
