package com.nordetix.layoutlib.bean;

import java.io.Serializable;

/**
 * Base of the server's answers. Serializable, so a detail (an inner object of its response) can
 * travel in an intent with its response.
 */
public class BaseResponse implements Serializable {
}
