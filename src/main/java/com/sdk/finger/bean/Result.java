/*
 * Serializable result with dict and dictType strings, an untyped info object and a NaturalSpell
 * value, each stored and returned unchanged.
 */
package com.sdk.finger.bean;

import com.brabevio.common.bean.NaturalSpell;

import java.io.Serializable;

public class Result implements Serializable {
	private static final long serialVersionUID = -1202066554757793041L;
	private String dict;
	private String dictType;

	/**
	 * Declared as Object, so serializing this Result works only when the runtime value is itself
	 * serializable, and readers must cast it.
	 */
	private Object info;

	public NaturalSpell getNaturalSpell() {
		return naturalSpell;
	}

	public void setNaturalSpell(NaturalSpell naturalSpell) {
		this.naturalSpell = naturalSpell;
	}

	private NaturalSpell naturalSpell;

	public Object getInfo() {
		return info;
	}

	public void setInfo(Object info) {
		this.info = info;
	}

	public String getDict() {
		return dict;
	}

	public String getDictType() {
		return dictType;
	}

	public void setDict(String dict) {
		this.dict = dict;
	}

	public void setDictType(String dictType) {
		this.dictType = dictType;
	}

	/**
	 * Leaves out naturalSpell. info prints through its own toString, and null fields print as
	 * "null".
	 */
	@Override
	public String toString() {
		return "Result{" +
				"dict='" + dict + '\'' +
				", dictType='" + dictType + '\'' +
				", info=" + info +
				'}';
	}




}
