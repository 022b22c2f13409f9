package com.velnevia.model
