/*
 * Empty model class with no fields or methods.
 */
package com.calbevik.common.model.website;

public class WebSiteData {
}
