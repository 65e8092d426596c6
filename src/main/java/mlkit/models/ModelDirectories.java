/*
 * Builds three model directory names by inserting translate, custom and base into one
 * package-style format string. It also keeps the ModelContext given at construction and a static
 * logger tagged ModelFileHelper.
 */
package mlkit.models;

import logging.Logger2;

import mlcontext.ModelContext;

public class ModelDirectories {

    private static final Logger2 logger = new Logger2("ModelFileHelper", "");

    public static final String TRANSLATE_MODELS = String.format("com.google.mlkit.%s.models", "translate");
    public static final String CUSTOM_MODELS = String.format("com.google.mlkit.%s.models", "custom");
    static final String BASE_MODELS = String.format("com.google.mlkit.%s.models", "base");
    private final ModelContext modelContext;

    public ModelDirectories(ModelContext modelContext) {
        this.modelContext = modelContext;
    }
}
