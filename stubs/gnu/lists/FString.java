// Stand-in for Kawa 1.x's gnu.lists.FString: a Scheme string, read as a CharSequence.
package gnu.lists;

public class FString implements CharSequence
{
  final String value;

  public FString(String value)
  {
    this.value = value;
  }

  public int length() { return value.length(); }

  public char charAt(int index) { return value.charAt(index); }

  public CharSequence subSequence(int start, int end) { return value.subSequence(start, end); }

  @Override
  public String toString()
  {
    return value;
  }
}
