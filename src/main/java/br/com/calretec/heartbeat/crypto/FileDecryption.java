package br.com.calretec.heartbeat.crypto;

/** Decrypter of the downloaded list files; no caller asks it for anything. */
public class FileDecryption {
}
