/*
 * Serializable wrapper holding a list of items in one public field.
 */
package com.quatevio.product.core.cache;

import java.io.Serializable;
import java.util.List;

public class ACacheList<T> implements Serializable {
    public List<T> list;
}
