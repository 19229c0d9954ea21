// Stand-in for the maker's file-transfer library: one thing sent from phone to phone.
package com.valtaza.file.transfer.core;

public interface Transferable {
    TransferableType getTransferType();
}
