/*
 * Sorts Persona objects by the criterion fixed at construction, casting both raw arguments, so
 * non-Persona input throws ClassCastException. Names compare ignoring case, counts sort ascending,
 * and both date criteria place people without a deadline after those with one.
 */
package it.xabaras.android.giftlist.xmas.util;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;
import it.xabaras.android.giftlist.xmas.beans.Persona;

import java.util.Calendar;
import java.util.Comparator;

public class PersonaComparer implements Comparator {

	public enum SortingCriteria{
		byName,
		byDeadline,
		byComprato,
		byBirthDate,
		byConsegnato;
	}

	public SortingCriteria criteria = null;

	public PersonaComparer(SortingCriteria criteria){
		this.criteria = criteria;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		Persona p1 = (Persona) lhs;
		Persona p2 = (Persona) rhs;
		int result = 0;

		switch (criteria) {
		case byName:
			return p1.nome.compareToIgnoreCase(p2.nome);
		case byComprato:
			return Integer.valueOf(p1.comprati).compareTo(p2.comprati);
		case byConsegnato:
			return Integer.valueOf(p1.consegnati).compareTo(p2.consegnati);
		case byBirthDate:
			// A person without a deadline sorts after everyone with one.
			if(p1.deadline != null && p2.deadline != null)
				result = p1.deadline.compareTo(p2.deadline);
			else
				result = Boolean.compare(p1.deadline == null, p2.deadline == null);
			break;
		case byDeadline:
			if(p1.deadline != null && p2.deadline != null){
				try {
					Calendar now = Calendar.getInstance();
					Calendar date1 = Calendar.getInstance();
					date1.setTimeInMillis(p1.deadline);
					Calendar date2 = Calendar.getInstance();
					date2.setTimeInMillis(p2.deadline);
					// Unless isXmas is true, each date takes the current year, or the next if its
					// day of year has passed, so only month, day and time count: with today at day
					// 100, a day-50 date moves to next year and sorts after a day-200 date.
					if(!ListaRegaliDiNataleApplication.c.getResources().getBoolean(R.bool.isXmas)){
						// Move both dates to their next occurrence starting from today
						int currentYear = now.get(Calendar.YEAR);
						date1.set(Calendar.YEAR, currentYear);
						date2.set(Calendar.YEAR, currentYear);
						// Strictly greater, so a date falling today stays in this year and sorts
						// first.
						if(now.get(Calendar.DAY_OF_YEAR) > date1.get(Calendar.DAY_OF_YEAR)){
							date1.set(Calendar.YEAR, currentYear + 1);
						}
						if(now.get(Calendar.DAY_OF_YEAR) > date2.get(Calendar.DAY_OF_YEAR)){
							date2.set(Calendar.YEAR, currentYear + 1);
						}
					}

					result = date1.compareTo(date2);
				} catch (Exception e) {
					// If anything above throws, result stays 0 and the pair counts as equal.
					c.c.b.a.a_2.e(this, e);
				}
			}
			else
				result = Boolean.compare(p1.deadline == null, p2.deadline == null);
			break;
		default:
			return result;
		}

		return result;
	}

}
