/*
 * Empty model class with no fields or methods.
 */
package com.calbevik.common.model.channelPayType;

public class PayTypeData {
}
