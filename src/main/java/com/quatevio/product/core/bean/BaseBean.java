package com.quatevio.product.core.bean;

import java.io.Serializable;

/**
 * <p/>
 * 类描述：Bean基类
 */
public class BaseBean implements Serializable {
}
