/*
 * Checks PersonaComparer for each sorting criterion by the sign of single comparisons. It also
 * checks that a full sort by birth date puts a person with no date after everyone who has one.
 */
package it.xabaras.android.giftlist.xmas.util;

import static it.xabaras.android.giftlist.xmas.util.PersonaComparer.SortingCriteria.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import it.xabaras.android.giftlist.xmas.beans.Persona;

@RunWith(RobolectricTestRunner.class)
public class PersonaComparerTest {

    /**
     * The date is today moved by daysFromToday with the year then overwritten. For example, -1 and
     * 1992 give yesterday's month and day in 1992.
     */
    static Persona p(String name, int daysFromToday, int year, int bought, int delivered) {
        Persona p = new Persona();
        p.nome = name;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysFromToday);
        c.set(Calendar.YEAR, year);
        p.deadline = c.getTimeInMillis();
        p.comprati = bought;
        p.consegnati = delivered;
        return p;
    }

    static int cmp(PersonaComparer.SortingCriteria by, Persona a, Persona b) {
        // Reduces the result to -1, 0 or 1, so only the direction is asserted.
        return Integer.signum(new PersonaComparer(by).compare(a, b));
    }

    @Test
    public void ordersByEachCriterion() {
        // The expected -1 for byName puts "anna" before "Bruno", although 'a' follows 'B' by char
        // code. A plain case-sensitive compare would therefore fail this test.
        Persona a = p("anna", -1, 1992, 2, 0), b = p("Bruno", 0, 2000, 1, 3), none = p("Nil", 0, 1900, 0, 0);
        none.deadline = null;
        // yesterday's birthday comes round next year, after today's (isXmas false)
        assertArrayEquals(new int[]{-1, 1, -1, -1, 1, 1, -1}, new int[]{cmp(byName, a, b), cmp(byComprato, a, b),
                cmp(byConsegnato, a, b), cmp(byBirthDate, a, b), cmp(byDeadline, a, b), cmp(byBirthDate, none, a), cmp(byDeadline, b, none)});
        // a person without a date goes after all the dated ones
        List<Persona> list = new ArrayList<>(List.of(a, none, b));
        Collections.sort(list, new PersonaComparer(byBirthDate));
        assertEquals(List.of(a, b, none), list);
    }
}
