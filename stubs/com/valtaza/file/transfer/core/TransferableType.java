// Stand-in for the maker's file-transfer library: what a Transferable carries.
package com.valtaza.file.transfer.core;

public enum TransferableType {
    FILE, CONTACT
}
