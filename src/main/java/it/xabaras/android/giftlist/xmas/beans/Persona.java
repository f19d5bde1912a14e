/*
 * Plain serializable record of one person with public mutable fields and defaults; PersonaComparer
 * sorts lists of these by nome, comprati, consegnati or deadline.
 */
package it.xabaras.android.giftlist.xmas.beans;

import java.io.Serializable;

public class Persona implements Serializable{

	private static final long serialVersionUID = -1501018862527818830L;

	public int idPersona = -1;
	public int contactId = -1;
	public String nome ="";
	public String note ="";
	/**
	 * Epoch milliseconds, since PersonaComparer passes it to Calendar.setTimeInMillis; null means
	 * unset and sorts last.
	 */
	public Long deadline = null;
	public int comprati = 0;
	public int consegnati = 0;
	public int regali = 0;
	public double spesa = 0d;

	@Override
	public String toString() {
		return "Persona{" + "idPersona=" + idPersona + ", contactId=" + contactId + ", nome='" + nome + '\'' + ", note='" + note + '\'' + ", deadline=" + deadline + ", comprati=" + comprati + ", consegnati=" + consegnati + ", regali=" + regali + ", spesa=" + spesa + '}';
	}
}
