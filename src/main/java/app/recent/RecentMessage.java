/*
 * Mutable record of one recent message as kept in the recent table: number, text, optional name
 * and group, and a send time in milliseconds.
 */
package app.recent;

public class RecentMessage {
  public String contactGroup;
  public long date;
  public String message;
  public String name;
  public String phoneNumber;

  public RecentMessage(String phoneNumber, String message, String name, String contactGroup,
          long date) {
    this.phoneNumber = phoneNumber;
    this.message = message;
    this.name = name;
    this.contactGroup = contactGroup;
    this.date = date;
  }
}
