/*
 * Plain holder for one feed post's text fields, each starting as an empty string.
 */
package com.lanrelix.mgkhant;

public class PostItem
{
   public String updated = "";
   public String title = "";
   public String content = "";
   public String thumbnailUrl = "";
}
