/*
 * NullPointerException subtype offering a message constructor and an empty one.
 */
package app.coroutines;

public final class NullPointerWrapper extends NullPointerException {
 public NullPointerWrapper(String str){
    super(str);
 }

 public NullPointerWrapper(){
 }
}
