/*
 * Wraps one list of order content entries; setContent keeps the given reference, and content is
 * null until set.
 */
package com.mibevel.olacarrental.entity;

import java.util.List;

public class GetMyAllOrderListEntity {
	
	private List<AllOrderContentEntity> content;

	public List<AllOrderContentEntity> getContent() {
		return content;
	}

	public void setContent(List<AllOrderContentEntity> content) {
		this.content = content;
	}

	



}
