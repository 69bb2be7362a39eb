package com.cloud.chparams.configs;

/**
 * Names of the app's storage directories (DirectoryUtils builds them, by name, under its root).
 */
public enum DirNames {
    images,
    download,
    crop,
    videos,
    config,
    cache,
    shortVideo,
    temporary,
    advertising,
    startad,
    popupad,
    data
}
