package app.viewsize
