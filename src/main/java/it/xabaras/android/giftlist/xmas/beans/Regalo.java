/*
 * Plain serializable gift record with public mutable fields and defaults; its idPersona field
 * matches Persona's.
 */
package it.xabaras.android.giftlist.xmas.beans;

import java.io.Serializable;

public class Regalo implements Serializable{

	private static final long serialVersionUID = -3484836159698370117L;
	
	public int idRegalo = -1;
	public int idPersona = -1;
	public String regalo ="";
	/**
	 * Boxed Double and Boolean fields can hold null, unlike primitives; they start at 0 and false.
	 */
	public Double prezzo = 0d;
	public Boolean comprato = false;
	public Boolean consegnato = false;
	public String note = "";
	
	@Override
	public String toString() {
		return "Regalo [idRegalo=" + idRegalo + ", idPersona=" + idPersona
				+ ", regalo=" + regalo + ", prezzo=" + prezzo
				+ ", comprato=" + comprato + ", consegnato=" + consegnato + ", note=" + note + "]";
	}
	
	
}
