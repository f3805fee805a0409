/*
 * Empty marker type carrying no data; its class alone identifies the event.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * EventBus event type.
 */
public class AddressBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
