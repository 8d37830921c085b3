package org.fenromex.pdd.data.exceptions;

import java.io.IOException;

/**
 * Исключение, сигнализирующее о проблемах с хранилищем
 */
public class StorageException extends IOException {
}
