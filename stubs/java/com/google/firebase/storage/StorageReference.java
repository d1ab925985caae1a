// Stand-in for Firebase Storage's StorageReference: plain, nothing reads through it.
package com.google.firebase.storage;

public class StorageReference {
}
