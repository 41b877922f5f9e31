package com.obvero.rpm.healthwidget
