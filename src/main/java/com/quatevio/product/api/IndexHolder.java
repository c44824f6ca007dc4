/*
 * Holds a mutable group index; the constructor keeps only the index.
 */
package com.quatevio.product.api;

public class IndexHolder {
	public int groupIndex;

	public IndexHolder(int groupIndex, String name) {
		this.groupIndex = groupIndex;
	}
}
